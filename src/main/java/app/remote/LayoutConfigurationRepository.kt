/*
 * Returns the layout configuration by reading it from the local data source on every call; this
 * class keeps no copy of it.
 */
package app.remote

import app.message.LayoutConfiguration
import datasource.LayoutConfigurationLocalDataSource
import repository.LayoutStore

class LayoutConfigurationRepository(
    private val layoutConfigurationLocalDataSource: LayoutConfigurationLocalDataSource
): LayoutStore {
    override fun getLayoutConfiguration(): LayoutConfiguration =
        layoutConfigurationLocalDataSource.getLayoutConfiguration()
}
