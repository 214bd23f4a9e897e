/*
 * Runs SRMIReflector end to end without a servlet container. A Request is serialized and fed in
 * through a proxied HttpServletRequest. The Response the reflector writes to a proxied
 * HttpServletResponse is deserialized for the assertions. Calculator is the skeleton whose methods
 * the requests name. The tests cover one successful call and two rejected ones: an unknown name,
 * and a call to setLimit that must fail and leave the skeleton unchanged.
 */
package hcm.lib.http.srmi.skeleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hcm.lib.exception.LDException;
import hcm.lib.http.srmi.Request;
import hcm.lib.http.srmi.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class SRMIReflectorTest {
	public static class Calculator implements SRMISkeletonInterface {
		/**
		 * Public so the test can check that a rejected setLimit call left it at zero.
		 */
		public int limit;
		public Response add(int a, int b) {
			return new Response(Integer.valueOf(a + b), null);
		}
		public void setLimit(int limit) {
			this.limit = limit;
		}
	}

	private static Response call(Request request) throws Exception {
		return call(new Calculator(), request);
	}

	private static Response call(Calculator calculator, Request request) throws Exception {
		ByteArrayOutputStream requestBytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(requestBytes);
		out.writeObject(request);
		out.close();
		final ByteArrayInputStream in = new ByteArrayInputStream(requestBytes.toByteArray());
		final ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
		// Every method of this proxy returns a new stream wrapper over the same buffer holding the
		// serialized request, whatever method is called.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class[] {HttpServletRequest.class}, (proxy, method, args) -> new ServletInputStream() {
					public int read() { return in.read(); }
				});
		// Only getOutputStream gets a real object, a stream that appends each byte to
		// responseBytes; any other method answers null.
		HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
				new Class[] {HttpServletResponse.class}, (proxy, method, args) -> method.getName().equals("getOutputStream")
						? new ServletOutputStream() {
							public void write(int b) { responseBytes.write(b); }
						} : null);
		new SRMIReflector(calculator).processRequest(req, res);
		// The buffer is read only after processRequest has returned, so it holds the whole
		// serialized Response.
		return (Response) new ObjectInputStream(new ByteArrayInputStream(responseBytes.toByteArray())).readObject();
	}

	@Test
	public void servesCallOverHttp() throws Exception {
		Response response = call(new Request("add", new Object[] {2, 3}, new Class[] {Integer.class, Integer.class}));
		assertEquals(5, response.getResult());
	}

	@Test
	public void unknownMethodGivesSRMIException() throws Exception {
		Calculator calculator = new Calculator();
		Response[] responses = {call(new Request("subtract", new Object[] {2, 3}, new Class[] {Integer.class, Integer.class})),
				call(calculator, new Request("setLimit", new Object[] {7}, new Class[] {Integer.class}))};
		// The rejected setLimit call must not have reached the field.
		assertEquals(0, calculator.limit);
		for (Response response : responses) {
			try {
				// An error response throws from getResult, not while it is deserialized, and each
				// one must carry scope SRMI.
				response.getResult();
				fail();
			} catch (LDException ex) {
				assertEquals("SRMI", ex.getScope());
			}
		}
	}
}
