/*
 * Defines a bottom-sheet destination listing the child payment methods under one parent
 * PaymentMethod. createRoute serializes the parent and the children list into two route segments,
 * and argsFrom decodes both from the bundle with the matching adapters. Content hands them to
 * renderPaymentMethods with the navigator and a result back navigator typed to PaymentMethod,
 * through which the sheet can pass a method back to the screen that opened it.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.prirovan.app.domain.payment.PaymentMethod
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import app.bundle.serializers.PaymentMethodAdapters
import app.bundle.serializers.PaymentMethodListAdapters
import app.payment.checkout.renderPaymentMethods
import kotlin.collections.listOf

object PaymentMethodChildrenSheetDestination : ArgsScreenDestination<PaymentMethodChildrenSheetDestination.NavArgs> {
    override val baseRoute: String = "payment_method_children_sheet"

    /**
     * The segment order is parent, then children, and createRoute writes them in this same order;
     * each name matches its navArgument and its bundle key.
     */
    override val route: String = "$baseRoute/{parent}/{children}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("parent", fun NavArgumentBuilder.() {
                type = PaymentMethodAdapters.adapter()
            }),
            navArgument("children", fun NavArgumentBuilder.() {
                type = PaymentMethodListAdapters.adapter()
            })
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args: NavArgs = navArgs
        renderPaymentMethods(parent = args.parent, children = args.children,
                destinationsNavigator = destinationsNavigator, resultPusher =
                resultBackNavigator<PaymentMethod>())
    }

    /**
     * Both arguments are required: if either adapter yields null for its key, a RuntimeException
     * naming that argument is thrown.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(parent =
            PaymentMethodAdapters.adapter().safeGet(bundle, "parent") ?: throw RuntimeException("'parent' argument is mandatory, but was not present!"), children =
            PaymentMethodListAdapters.adapter().safeGet(bundle, "children") ?: throw RuntimeException("'children' argument is mandatory, but was not present!"))

    /**
     * The children must be a java.util.ArrayList, the type that NavArgs and the list adapter use,
     * so a parent with two children becomes baseRoute/parent/serialized list of two.
     */
    fun createRoute(parent: PaymentMethod, children: java.util.ArrayList<PaymentMethod>):
            Direction = Direction("$baseRoute/${PaymentMethodAdapters.adapter().serializeValue(parent)}/${PaymentMethodListAdapters.adapter().serializeValue(children)}")

    data class NavArgs(
        val parent: PaymentMethod,
        val children: java.util.ArrayList<PaymentMethod>
    )
}
