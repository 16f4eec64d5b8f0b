/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the Bluetooth charger's verification and binding.
 */
package server;

class BluetoothApi {

    static void register(OperatorServer server) {
    }
}
