/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the account: captcha, SMS codes, register, log in, passwords, the user, sign-in, settings, log out, unregister.
 */
package server;

class AccountApi {

    static void register(OperatorServer server) {
    }
}
