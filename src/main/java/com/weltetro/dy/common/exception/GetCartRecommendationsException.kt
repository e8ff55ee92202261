/*
 * A DyDomainException subtype for the cart recommendations case, constructed without a cause.
 */
package com.weltetro.dy.common.exception

class GetCartRecommendationsException : DyDomainException()
