/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of charging: charger analysis, unlock, the running charge, stop, orders, paying, parking fees, balance warning.
 */
package server;

class ChargeApi {

    static void register(OperatorServer server) {
    }
}
