package timeserver;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

/**
 * Stand-in for a public NTP time server: a small SNTP server on the loopback address that answers
 * from this machine's clock shifted by an offset, so that its time can be told from the device's.
 * Run: java -cp target/classes timeserver.NtpServer [offsetMillis] (port 123 needs root).
 */
public class NtpServer implements Runnable, Closeable {
    public static final int PORT = 123;
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private final DatagramSocket socket;
    private final long offsetMillis;

    public NtpServer(int port, long offsetMillis) throws SocketException {
        this.socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        this.offsetMillis = offsetMillis;
    }

    public static void main(String[] args) throws SocketException {
        long offset = args.length > 0 ? Long.parseLong(args[0]) : 0;
        System.out.println("NTP server on " + InetAddress.getLoopbackAddress() + ":" + PORT + ", offset " + offset + " ms");
        new NtpServer(PORT, offset).run();
    }

    public NtpServer start() {
        Thread thread = new Thread(this, "ntp-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(new byte[48], 48);
            try {
                socket.receive(request);
                long received = System.currentTimeMillis() + offsetMillis;
                ByteBuffer packet = ByteBuffer.wrap(request.getData());
                if (request.getLength() < 48 || (packet.get(0) & 0x7) != 3) {
                    continue; // only client requests are answered
                }
                long clientTransmit = packet.getLong(40);
                // Unlike a real server, root delay, root dispersion and the reference timestamp
                // keep whatever the client sent, and the time comes from this machine's clock plus
                // the offset rather than a reference source.
                packet.put(0, (byte) ((packet.get(0) & 0x38) | 4)); // leap 0, client's version, mode 4 (server)
                packet.put(1, (byte) 1); // stratum 1: a primary reference
                packet.putInt(12, 0x4C4F434C); // reference id "LOCL"
                packet.putLong(24, clientTransmit); // originate: the client's transmit time
                putTimestamp(packet, 32, received);
                putTimestamp(packet, 40, System.currentTimeMillis() + offsetMillis);
                socket.send(new DatagramPacket(packet.array(), 48, request.getSocketAddress()));
            } catch (IOException e) {
                // closed, or one lost packet: the loop condition decides
            }
        }
    }

    private static void putTimestamp(ByteBuffer packet, int offset, long millis) {
        packet.putInt(offset, (int) (millis / 1000 + SECONDS_1900_TO_1970));
        packet.putInt(offset + 4, (int) ((millis % 1000) * 0x100000000L / 1000));
    }

    @Override
    public void close() {
        socket.close();
    }
}
