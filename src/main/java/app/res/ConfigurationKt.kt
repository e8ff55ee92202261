/*
 * DSL entry that runs the block on a fresh builder, then builds.
 */
package app.res

inline fun configuration(
    initializer: PriledexConfiguration.PriledexConfigurationBuilder.() -> Unit
) = PriledexConfiguration.PriledexConfigurationBuilder()
    .apply(initializer)
    .build()
