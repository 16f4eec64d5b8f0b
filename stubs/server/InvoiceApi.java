/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of invoices and refunds.
 */
package server;

class InvoiceApi {

    static void register(OperatorServer server) {
    }
}
