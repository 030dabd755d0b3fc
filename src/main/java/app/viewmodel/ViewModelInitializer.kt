package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates a model of one class from the creation extras.
 */
class ViewModelInitializer<T : Any>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
