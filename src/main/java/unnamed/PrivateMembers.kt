package unnamed

/**
 * Calls the private static member [name] of a library class by reflection, the one way code
 * outside the library reaches it (the R8-named library calls of ProgressUpdater,
 * EpisodeSelectionAction and ListenFloatingLambda).
 */
fun callPrivateStatic(className: String, name: String, vararg args: Any?): Any? =
    Class.forName(className).declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(null, *args)
