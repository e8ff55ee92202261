/*
 * Declares the courier date step of the order return flow as a destination whose arguments travel
 * inside its route. buildRoute encodes each value into the path or query string with that value's
 * adapter. Navigation then matches the string against the route template and the arguments list.
 * argsFrom decodes the resulting Bundle into NavArgs, which Content hands to the screen. The
 * template, the arguments list, argsFrom and buildRoute share the same keys and must be changed
 * together.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.OrderReturnCourierDataAdapters
import app.bundle.serializers.OrderReturnMethodAdapters
import app.bundle.serializers.OrderReturnMethodInfoAdapters
import app.bundle.serializers.OrderReturnProductAdapters
import app.bundle.serializers.OrderReturnableAdapters
import app.bundle.serializers.EnumAdapters
import app.bundle.serializers.AnyAdapters
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.app.presentation.dashboard.account.orders.returns.SelectCourierDateScreen as selectCourierDateScreen
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import java.time.LocalDate

object SelectCourierDateScreen : ArgsScreenDestination<SelectCourierDateScreen.NavArgs> {
  override val baseRoute: String = "select_courier_date_screen"

  /**
   * The six path segments are mandatory and the three query parameters are optional. buildRoute
   * writes the path in this same order, so reordering only one of them would put values under the
   * wrong keys.
   */
  override val route: String = "$baseRoute/{orderReturnable}/{method}/{products}/{deliveryMethods}/{courierDates}/{orderReturnFlow}?courierData={courierData}&bankAccount={bankAccount}&name={name}"

  /**
   * This is a getter, so each read builds a new list. Entries are matched by name, so listing
   * orderReturnFlow last does not change its position in the path.
   */
  override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("orderReturnable") { type = OrderReturnableAdapters.adapter() },
      navArgument("method") { type = OrderReturnMethodInfoAdapters.adapter() },
      navArgument("products") { type = OrderReturnProductAdapters.adapter() },
      navArgument("deliveryMethods") { type = OrderReturnMethodAdapters.adapter() },
      navArgument("courierDates") { type = AnyAdapters.adapter() },
      navArgument("courierData") {
        // Nullable with a null default, like bankAccount and name below, so a route without this
        // query value still matches and argsFrom gets null.
        type = OrderReturnCourierDataAdapters.adapter()
        nullable = true
        defaultValue = null
      },
      navArgument("bankAccount") {
        type = DestinationsStringNavType
        nullable = true
        defaultValue = null
      },
      navArgument("name") {
        type = DestinationsStringNavType
        nullable = true
        defaultValue = null
      },
      navArgument("orderReturnFlow") { type = EnumAdapters.orderReturnFlowAdapter() }
    )

  /**
   * Each non-null NavArgs field is required. For example, if the bundle lacks "method", safeGet
   * yields null and the call throws RuntimeException("'method' argument is mandatory, but was not
   * present!"). The three query values are passed through as null instead.
   */
  override fun argsFrom(bundle: Bundle?): NavArgs {
    return NavArgs(
      orderReturnable = OrderReturnableAdapters.adapter().safeGet(bundle, "orderReturnable") ?: throw RuntimeException("'orderReturnable' argument is mandatory, but was not present!"),
      method = OrderReturnMethodInfoAdapters.adapter().safeGet(bundle, "method") ?: throw RuntimeException("'method' argument is mandatory, but was not present!"),
      products = OrderReturnProductAdapters.adapter().safeGet(bundle, "products") ?: throw RuntimeException("'products' argument is mandatory, but was not present!"),
      deliveryMethods = OrderReturnMethodAdapters.adapter().safeGet(bundle, "deliveryMethods") ?: throw RuntimeException("'deliveryMethods' argument is mandatory, but was not present!"),
      courierDates = AnyAdapters.adapter().safeGet(bundle, "courierDates") ?: throw RuntimeException("'courierDates' argument is mandatory, but was not present!"),
      courierData = OrderReturnCourierDataAdapters.adapter().safeGet(bundle, "courierData"),
      bankAccount = DestinationsStringNavType.safeGet(bundle, "bankAccount"),
      name = DestinationsStringNavType.safeGet(bundle, "name"),
      orderReturnFlow = (EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).safeGet(bundle, "orderReturnFlow") ?: throw RuntimeException("'orderReturnFlow' argument is mandatory, but was not present!")
    )
  }

  /**
   * Writes every query key even when its value is null. A call with only the required values still
   * ends in courierData, bankAccount and name entries, each holding what its serializer produces
   * for null. The string serializer also takes the argument name. As in argsFrom, the
   * orderReturnFlow adapter is cast to a nullable nav type.
   */
  fun buildRoute(
    orderReturnable: OrderReturnable,
    method: CoreOrderReturnMethod,
    products: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierDates: ArrayList<LocalDate>,
    courierData: OrderReturnCourierData? = null,
    bankAccount: String? = null,
    name: String? = null,
    orderReturnFlow: OrderReturnFlow
  ): Direction = Direction("$baseRoute/${OrderReturnableAdapters.adapter().serializeValue(orderReturnable)}/${OrderReturnMethodInfoAdapters.adapter().serializeValue(method)}/${OrderReturnProductAdapters.adapter().serializeValue(products)}/${OrderReturnMethodAdapters.adapter().serializeValue(deliveryMethods)}/${AnyAdapters.adapter().serializeValue(courierDates)}/${(EnumAdapters.orderReturnFlowAdapter() as DestinationsNavType<OrderReturnFlow?>).serializeValue(orderReturnFlow)}?courierData=${OrderReturnCourierDataAdapters.adapter().serializeValue(courierData)}&bankAccount=${DestinationsStringNavType.serializeValue("bankAccount", bankAccount)}&name=${DestinationsStringNavType.serializeValue("name", name)}")

  @Composable
  override fun DestinationScope<NavArgs>.Content() {
    // courierData reaches the screen as data, bankAccount as defectDate and name as
    // resolutionOption.
    val args = navArgs
    selectCourierDateScreen(
      orderReturnable = args.orderReturnable,
      method = args.method,
      products = args.products,
      deliveryMethods = args.deliveryMethods,
      courierDates = args.courierDates,
      data = args.courierData,
      defectDate = args.bankAccount,
      resolutionOption = args.name,
      orderReturnFlow = args.orderReturnFlow,
      destinationsNavigator = destinationsNavigator
    )
  }

  /**
   * The field defaults mirror the three nullable query arguments. The remaining fields have no
   * default, which matches the checks in argsFrom.
   */
  data class NavArgs(
    val orderReturnable: OrderReturnable,
    val method: CoreOrderReturnMethod,
    val products: ArrayList<CoreOrderReturnProduct>,
    val deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    val courierDates: ArrayList<LocalDate>,
    val courierData: OrderReturnCourierData? = null,
    val bankAccount: String? = null,
    val name: String? = null,
    val orderReturnFlow: OrderReturnFlow
  )
}
