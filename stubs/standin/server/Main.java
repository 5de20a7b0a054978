// Starts the stand-in for the app's back end (standin.server.StandInServer) on this machine:
// java standin.server.Main [httpPort [socketPort]]   (defaults 8080 and 8081; 0 = any free port)
package standin.server;

public final class Main {

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        StandInServer server = new StandInServer();
        server.start(httpPort, wsPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in back end running:");
        System.out.println("  REST    " + server.getApiUrl() + "   (users list at http://127.0.0.1:" + server.getHttpPort() + "/users)");
        System.out.println("  socket  " + server.getSocketUrl());
        System.out.println("  app settings: -Dcharging.api.url=" + server.getApiUrl() + " -Dcharging.socket.url=" + server.getSocketUrl());
        System.out.println("  SMS code:  curl 'http://127.0.0.1:" + server.getHttpPort() + "/standin/sms?tel=<phone>'");
        System.out.println("  complete:  curl -X POST 'http://127.0.0.1:" + server.getHttpPort() + "/standin/complete?tel=<phone>'");
        System.out.println("  revoke:    curl -X POST 'http://127.0.0.1:" + server.getHttpPort() + "/standin/revoke?tel=<phone>'");
        System.out.println("Billing declines every payment (a stand-in). Ctrl-C stops.");
    }
}
