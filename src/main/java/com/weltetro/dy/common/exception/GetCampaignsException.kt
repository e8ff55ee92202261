/*
 * A DyDomainException subtype for the campaigns case, constructed without passing a cause.
 */
package com.weltetro.dy.common.exception

class GetCampaignsException : DyDomainException()
