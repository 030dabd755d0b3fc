/*
 * Collects typed view-model creation lambdas and bundles them into one CompositeViewModelFactory;
 * build copies the list into an array, so initializers added afterwards do not reach an already
 * built factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = ArrayList<ViewModelInitializer<*>>()

    fun <T : Any> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(
            ViewModelInitializer(
                clazz.java,
                initializer
            )
        )
    }

    fun build(): ViewModelProvider.Factory {
        return CompositeViewModelFactory(*initializers.toTypedArray())
    }
}
