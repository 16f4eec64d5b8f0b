/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the start, the map and its stations: splash ad, station search around a point, regions, boot notice, app init.
 */
package server;

class StartApi {

    static void register(OperatorServer server) {
    }
}
