/*
 * Builds the payment objects and wires them to each other. createCommonContainer assembles one
 * PaymentContainer from a PaymentApi. The other factories read their dependencies from a
 * container, so they share its instances when given the same one. Each call constructs new
 * objects, and nothing is cached here.
 */
package payment.wiring

import app.payment.api.PaymentApi
import app.payment.polling.PayuStatusPoller
import app.payment.polling.PaymentWaiter
import repository.OrderPaymentRepository
import callback.PaymentHandlerImpl
import callback.ResultCallback
import orderpayment.OrderPaymentApiRepository
import payment.analytics.PaymentAnalytics
import obderex.PaymentContainer
import payment.coordination.PaymentCoordinator
import payment.domain.PaymentDomainConfigProvider
import payment.result2.PaymentResultBroker
import payment.state.PaymentStateHolder
import paymentview.ActivityResultHolder
import payment.flow.PaymentFlowFactory
import paymentstate.PaymentRepository
import paymentstate.PaymentStateRouter
import paypal.brand.PayPalTitlesAndLogos
import time.Clock
import time.SystemClock2
import app.result.PaymentResultCoordinator
import app.result.Producer

object PaymentModule {
    /**
     * The clock and order repository made here go both into the poller from createWaitForPayment
     * and into the container, so both see the same instances.
     */
    fun createCommonContainer(
        paymentApi: PaymentApi,
        paymentDomainConfigProvider: PaymentDomainConfigProvider,
        teaserResources: PayPalTitlesAndLogos
    ) = createClock().let { clock ->
        OrderPaymentApiRepository(paymentApi).let { orderRepository ->
            assembleCommonContainer(
                orderRepository,
                paymentDomainConfigProvider,
                teaserResources,
                clock,
                createWaitForPayment(clock, orderRepository)
            )
        }
    }

    /**
     * Creates one PaymentResultBroker and hands it to both the PaymentCoordinator and the
     * container, so they share it. The analytics, activity result and state holders are new on
     * every call. Arguments reach PaymentContainer by position, so their order must match its
     * constructor. A caller may pass its own repository, clock and poller instead of those
     * createCommonContainer builds.
     */
    fun assembleCommonContainer(
        orderRepository: OrderPaymentRepository,
        paymentDomainConfigProvider: PaymentDomainConfigProvider,
        teaserResources: PayPalTitlesAndLogos,
        clock: Clock,
        waitForPayment: PayuStatusPoller
    ) = PaymentResultBroker().let { paymentResultBroker ->
        PaymentCoordinator(orderRepository, paymentResultBroker).let { payPalLauncher ->
            ActivityResultHolder().let { activityResultHolder ->
                PaymentAnalytics().let { paymentBus ->
                    PaymentStateHolder().let { paymentStateHolder ->
                        PaymentContainer(
                            clock,
                            waitForPayment,
                            paymentDomainConfigProvider,
                            orderRepository,
                            payPalLauncher,
                            paymentResultBroker,
                            activityResultHolder,
                            paymentBus,
                            paymentStateHolder,
                            teaserResources
                        )
                    }
                }
            }
        }
    }

    fun createClock(): Clock = SystemClock2()

    /**
     * Wraps the container's paymentLauncher in a PaymentHandlerImpl exposed as a ResultCallback.
     */
    fun createPaymentStatusProvider(
        commonContainer: PaymentContainer
    ): ResultCallback = PaymentHandlerImpl(
        commonContainer.paymentLauncher
    )

    /**
     * The router uses the container's launcher and analytics bus, and the methods that
     * PaymentFlowFactory builds from the same container.
     */
    fun createPaymentRepository(
        commonContainer: PaymentContainer,
        paymentApi: PaymentApi
    ): PaymentRepository = PaymentStateRouter(
        commonContainer.paymentLauncher,
        commonContainer.paymentBus,
        PaymentFlowFactory(
            paymentApi,
            commonContainer
        )
    )

    /**
     * Builds a PaymentWaiter from the given clock and repository.
     */
    fun createWaitForPayment(
        clock: Clock,
        orderRepository: OrderPaymentRepository
    ): PayuStatusPoller =
        PaymentWaiter(clock, orderRepository)

    /**
     * Builds a PaymentResultCoordinator from the container's view result handler and activity
     * wrapper provider, returned as a Producer.
     */
    fun createTeaserProvider(
        commonContainer: PaymentContainer
    ): Producer = PaymentResultCoordinator(
        commonContainer.paymentViewResultHandler,
        commonContainer.paymentActivityWrapperProvider
    )
}
