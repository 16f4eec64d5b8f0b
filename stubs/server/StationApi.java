/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of station detail, chargers, favourites, station query, common addresses, share callback.
 */
package server;

class StationApi {

    static void register(OperatorServer server) {
    }
}
