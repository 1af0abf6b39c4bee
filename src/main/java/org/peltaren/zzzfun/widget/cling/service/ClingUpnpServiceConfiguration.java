/*
 * Sets up jUPnP as a control point on Android. The constructor registers a SAX driver when one is
 * on the classpath, the descriptor binders parse with SAX, and no stream server is created. All
 * HTTP goes through UrlStreamClient, which turns each StreamRequestMessage into one
 * HttpURLConnection exchange. It copies the method, headers and body out, and the status, headers
 * and body back. An I/O failure returns null instead of throwing. The address factory also admits
 * loopback interfaces named in useInterfaces.
 */
package org.peltaren.zzzfun.widget.cling.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.Proxy;
import java.util.List;
import java.util.Map;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.binding.xml.DeviceDescriptorBinder;
import org.jupnp.binding.xml.ServiceDescriptorBinder;
import org.jupnp.binding.xml.UDA10DeviceDescriptorBinderSAXImpl;
import org.jupnp.binding.xml.UDA10ServiceDescriptorBinderSAXImpl;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.AbstractStreamClientConfiguration;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamClientConfiguration;
import org.jupnp.transport.spi.StreamServer;

/**
 * jUPnP configuration for Android: SAX descriptor parsing and HTTP through HttpURLConnection, so
 * neither OSGi nor Jetty is needed. It is a control point only: no stream server, so no GENA events.
 */
public class ClingUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {

    public ClingUpnpServiceConfiguration() {
        // false: skip jUPnP's refusal to run on Android.
        super(false);
        // Android has no default SAX driver; jUPnP's SAX parser needs one. A plain JVM has its own.
        try {
            // Class.forName checks that the driver is present before the property names it; when
            // it is missing, the property stays unset.
            Class.forName("org.xmlpull.v1.sax2.Driver");
            System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
        } catch (ClassNotFoundException ignored) {
        }
    }

    /**
     * jUPnP skips loopback interfaces; one named in -Dorg.jupnp.network.useInterfaces is used all the
     * same, so searches can stay on one machine.
     */
    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                // && binds tighter than ||, so this reads: (loopback and listed) or whatever jUPnP
                // accepts by default.
                return iface.isLoopback() && useInterfaces.contains(iface.getName()) || super.isUsableNetworkInterface(iface);
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                return address instanceof Inet4Address && address.isLoopbackAddress() && useInterfaces.contains(iface.getName())
                        || super.isUsableAddress(iface, address);
            }
        };
    }

    @Override
    public StreamClient createStreamClient() {
        // Timeouts and the User-Agent come from this configuration object; the empty anonymous
        // subclass keeps the abstract class's behaviour.
        return new UrlStreamClient(new AbstractStreamClientConfiguration(getSyncProtocolExecutorService()) {
        });
    }

    @Override
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return null;
    }

    @Override
    protected DeviceDescriptorBinder createDeviceDescriptorBinderUDA10() {
        return new UDA10DeviceDescriptorBinderSAXImpl();
    }

    @Override
    protected ServiceDescriptorBinder createServiceDescriptorBinderUDA10() {
        return new UDA10ServiceDescriptorBinderSAXImpl();
    }

    /**
     * Sends GET and POST requests (descriptors and SOAP actions) with HttpURLConnection.
     */
    static class UrlStreamClient implements StreamClient<StreamClientConfiguration> {
        private final StreamClientConfiguration mConfiguration;

        UrlStreamClient(StreamClientConfiguration configuration) {
            mConfiguration = configuration;
        }

        @Override
        public StreamResponseMessage sendRequest(StreamRequestMessage request) {
            UpnpRequest operation = request.getOperation();
            HttpURLConnection connection = null;
            try {
                // UPnP stays on the local network: never through a configured HTTP proxy.
                connection = (HttpURLConnection) operation.getURI().toURL().openConnection(Proxy.NO_PROXY);
                connection.setRequestMethod(operation.getHttpMethodName());
                // getTimeoutSeconds is in seconds. A value of 10 gives 10 000 ms, used for both
                // the connect and the read limit.
                connection.setConnectTimeout(mConfiguration.getTimeoutSeconds() * 1000);
                connection.setReadTimeout(mConfiguration.getTimeoutSeconds() * 1000);
                // Redirect responses go back to jUPnP as they are instead of being followed.
                connection.setInstanceFollowRedirects(false);
                // Set before the message's own headers. addRequestProperty below adds values
                // rather than replacing them.
                connection.setRequestProperty("User-Agent", mConfiguration.getUserAgentValue(
                        request.getUdaMajorVersion(), request.getUdaMinorVersion()));
                for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
                if (request.hasBody()) {
                    // String bodies such as SOAP envelopes are sent as UTF-8. The fixed length is
                    // the byte count, not the char count; one CJK character, for example, takes 3
                    // bytes.
                    byte[] body = request.getBodyType() == UpnpMessage.BodyType.STRING
                            ? request.getBodyString().getBytes("UTF-8")
                            : request.getBodyBytes();
                    connection.setDoOutput(true);
                    // Sends a Content-Length header instead of chunked encoding.
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                // Sends the request if it has not gone out yet, and blocks until the status line
                // arrives or the read timeout ends.
                int code = connection.getResponseCode();
                StreamResponseMessage response =
                        new StreamResponseMessage(new UpnpResponse(code, connection.getResponseMessage()));
                UpnpHeaders headers = new UpnpHeaders();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // The status line comes under a null key.
                    if (header.getKey() == null) continue;
                    for (String value : header.getValue()) {
                        headers.add(header.getKey(), value);
                    }
                }
                response.setHeaders(headers);
                // SOAP faults come with an error status and a body.
                byte[] body = readAll(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
                if (body.length > 0) {
                    // Text or untyped bodies are stored as characters, so jUPnP can parse SOAP and
                    // descriptors from them; any other body stays as bytes.
                    if (response.isContentTypeMissingOrText()) {
                        response.setBodyCharacters(body);
                    } else {
                        response.setBody(UpnpMessage.BodyType.BYTES, body);
                    }
                }
                return response;
            } catch (ProtocolException e) {
                // HttpURLConnection knows no SUBSCRIBE or NOTIFY; events are not used here.
                return null;
            } catch (IOException e) {
                // Timeouts and refused connections end here too: nothing is rethrown, and the
                // caller gets null.
                return null;
            } finally {
                if (connection != null) {
                    // Runs on every path, including both null returns.
                    connection.disconnect();
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // getErrorStream can be null for an error without a body. That yields an empty array,
            // so no body is set on the response.
            if (in == null) return out.toByteArray();
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The stream is closed even when reading fails.
                in.close();
            }
            return out.toByteArray();
        }

        @Override
        public void stop() {
        }

        @Override
        public StreamClientConfiguration getConfiguration() {
            return mConfiguration;
        }
    }
}
