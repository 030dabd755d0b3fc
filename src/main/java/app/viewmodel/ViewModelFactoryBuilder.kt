package app.viewmodel

import androidx.lifecycle.e0_2
import q4.b_2

class ViewModelFactoryBuilder {
    private val initializers = ArrayList<ViewModelInitializer<*>>()

    /**
     * Each call appends. Order is kept and the same class may be added twice.
     */
    fun <T : Any> addInitializer(clazz: b_2<T>, initializer: (CreationExtras) -> T) {
        initializers.add(
            ViewModelInitializer(
                clazz.java,
                initializer
            )
        )
    }

    fun build(): e0_2.b_2 {
        // The factory gets a copy, so later addInitializer calls do not change it.
        return CompositeViewModelFactory(*initializers.toTypedArray())
    }
}
