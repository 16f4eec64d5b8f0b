/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the wallet: recharge orders, bills, charge orders, cards.
 */
package server;

class WalletApi {

    static void register(OperatorServer server) {
    }
}
