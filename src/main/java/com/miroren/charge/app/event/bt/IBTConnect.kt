/*
 * Memberless marker interface; implementers share this type but inherit no behavior.
 */
package com.miroren.charge.app.event.bt

interface IBTConnect
