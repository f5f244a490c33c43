/*
 * Asks a time server for the current time over UDP and turns the reply into Java epoch
 * milliseconds. requestTime sends one 48-byte client packet and waits for one reply. It then
 * combines the four timestamps of the exchange (send, server receive, server transmit, arrival) to
 * cancel the network delay. writeTimestamp and readTimestamp convert between milliseconds and the
 * packet's 64-bit fixed-point timestamps. ntpTime is written only on success, so after a false
 * result it keeps its earlier value.
 */
package com.startapp.networkTest;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP client (RFC 4330): one request to a time server on port 123; ntpTime holds the server's
 * time at the moment the answer arrived.
 */
public class SntpClient {
    private static final int NTP_PORT = 123;
    private static final int PACKET_SIZE = 48;
    // Seconds from 1900 (NTP's epoch) to 1970 (Java's)
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    /**
     * The server's time at the moment the reply arrived, in milliseconds since 1970; it is valid
     * only after requestTime returns true.
     */
    public long ntpTime;

    public boolean requestTime(String host, int timeoutMillis) {
        // A timeout, an unknown host or any other socket error is an IOException and ends in the
        // catch below with false.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            InetAddress address = InetAddress.getByName(host);
            socket.connect(address, NTP_PORT);

            byte[] buffer = new byte[PACKET_SIZE];
            buffer[0] = 0x1B; // leap indicator 0, version 3, mode 3 (client)
            long requestTime = System.currentTimeMillis();
            // The server copies this transmit timestamp into its originate field, which is read
            // back at offset 24.
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length));

            DatagramPacket response = new DatagramPacket(new byte[PACKET_SIZE], PACKET_SIZE);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            byte[] answer = response.getData();
            // The low three bits of byte 0 are the mode, where 4 is a server reply, and byte 1 is
            // the stratum.
            if (response.getLength() < PACKET_SIZE || (answer[0] & 0x7) != 4 || answer[1] == 0) {
                return false; // not a server answer, or the server is not synchronised
            }
            long originateTime = readTimestamp(answer, 24);
            long receiveTime = readTimestamp(answer, 32);
            long transmitTime = readTimestamp(answer, 40);
            // Example: originate 1,000, server receive 1,600, server transmit 1,610, arrival 1,210
            // gives an offset of (600 + 400) / 2 = 500. The result is 1,210 + 500 = 1,710, which
            // is the server's transmit time plus half of the 200 ms round trip.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            ntpTime = responseTime + clockOffset;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads 4 big-endian bytes of whole seconds and then 4 bytes of binary fraction. The & 0xFF
     * keeps each byte unsigned. A fraction of 0x80000000 gives 500 ms. Because the fraction is
     * below 2^32, fraction * 1000 stays far below the long limit.
     */
    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xFF);
        }
        return (seconds - SECONDS_1900_TO_1970) * 1000 + (fraction * 1000) / 0x100000000L;
    }

    /**
     * Writes the low byte first at offset + 3 and works backward, which gives big-endian order.
     * The (byte) cast keeps only the low 8 bits before each shift. Example: millis 1,500 gives a
     * fraction of 500 * 2^32 / 1000 = 0x80000000.
     */
    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) seconds;
            buffer[offset + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }
}
