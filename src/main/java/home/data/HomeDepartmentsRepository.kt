/*
 * Fetches home departments from the store API and maps each one to the core type.
 */
package home.data

import app.network3.StoreApi
import com.prirovan.core.data.mapToCoreHomeDepartment

abstract class HomeDepartmentsRepository(private val api: StoreApi) {
     suspend fun getDepartments() =
        api.getHomeDepartments().map { department ->
            department.mapToCoreHomeDepartment()
        }
}
