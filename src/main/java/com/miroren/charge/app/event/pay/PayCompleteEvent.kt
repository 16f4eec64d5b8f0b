/*
 * Stateless signal class; an instance carries no data, only its type.
 */
package com.miroren.charge.app.event.pay

class PayCompleteEvent
