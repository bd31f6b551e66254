/*
 * Stand-in for the app's server (part of the backend stand-in): routes to be filled.
 */
package backend;

class PaikeRoutes {
    static void register(Backend backend) {
    }
}
