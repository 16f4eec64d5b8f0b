/*
 * Marks a connection start and carries no data; as a plain class, instances compare by identity.
 */
package com.miroren.charge.app.event.bt

class BTConnectStartEvent : IBTConnect {
}
