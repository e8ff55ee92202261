/*
 * Installs the given error logger in PaymentErrorReporter and the given context factories as the
 * current value of DialogHolder.INSTANCE.
 */
@file:JvmName("PaymentModuleSetup")

package app.payment.viewflow

import app.colors.ContextFactories
import app.colors.DialogHolder
import common.result.PaymentErrorLogger
import common.result.PaymentErrorReporter

internal fun initDependencies(
    logger: PaymentErrorLogger,
    activityHelpers: ContextFactories,
) {
    logger.let { PaymentErrorReporter.setLogger(it) }
    activityHelpers.let { DialogHolder.INSTANCE.setCurrent(it) }
}
