/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the personal screens: profile, car and identity approval, points, promotion codes, favourites list, build applications, feedback, messages, common addresses.
 */
package server;

class PersonalApi {

    static void register(OperatorServer server) {
    }
}
