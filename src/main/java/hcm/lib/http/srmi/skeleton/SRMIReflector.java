/*
 * Dispatches serialized HTTP calls to a skeleton object. The constructor records the parameter
 * types of the skeleton's Response-returning public methods. processRequest deserializes a Request
 * under a class filter built from those types and passes it to invokeMethodOnSkeleton. That method
 * calls the named method and turns every failure into a Response carrying an LDException.
 * processRequest then serializes whichever Response results back into the HTTP response.
 */
package hcm.lib.http.srmi.skeleton;

import hcm.lib.exception.LDException;
import hcm.lib.http.srmi.Request;
import hcm.lib.http.srmi.Response;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectStreamField;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class implements all basic functions of SRMI Reflector
 */

public class SRMIReflector {
	private SRMISkeletonInterface skeleton = null;
	/**
	 * Filled only in the constructor and only read afterwards; holds parameter types plus,
	 * recursively, the types of their serial fields.
	 */
	private HashSet expectedTypes = new HashSet();
	
	public SRMIReflector(SRMISkeletonInterface skeleton) {
		this.skeleton = skeleton;
		Method[] _methods = skeleton.getClass().getMethods();
		for(int i=0; i<_methods.length; i++) {
			Class[] _types = _methods[i].getParameterTypes();
			// Methods returning anything else, such as those inherited from Object, add no types;
			// invokeMethodOnSkeleton refuses the same methods.
			if(Response.class.isAssignableFrom(_methods[i].getReturnType())) for(int j=0; j<_types.length; j++) addExpectedType(_types[j]);
		}
	}

	/**
	 * A request may carry the classes that the skeleton's methods take: each parameter type and,
	 * through the serial fields of it and its superclasses, the types those fields declare.
	 */
	private void addExpectedType(Class type) {
		while(type.isArray()) type = type.getComponentType();
		// add returns false for a type already seen, which stops the recursion when a class has a
		// field of its own type.
		if(type.isPrimitive() || !this.expectedTypes.add(type)) return;
		for(Class _c = type; _c != null; _c = _c.getSuperclass()) {
			ObjectStreamClass _osc = ObjectStreamClass.lookup(_c);
			// lookup gives null for a non-serializable class, whose fields then add nothing while
			// the walk continues to its superclass.
			ObjectStreamField[] _fields = (_osc == null) ? new ObjectStreamField[0] : _osc.getFields();
			for(int i=0; i<_fields.length; i++) addExpectedType(_fields[i].getType());
		}
	}

	private boolean isExpectedClass(Class c) {
		while(c.isArray()) c = c.getComponentType();
		// Primitives, Request itself and every java.lang class are accepted regardless of the
		// skeleton.
		if(c.isPrimitive() || c == Request.class || "java.lang".equals(c.getPackageName())) return true;
		for(Iterator i = this.expectedTypes.iterator(); i.hasNext(); ) {
			Class _type = (Class)i.next();
			// A match in either direction counts: an ArrayList passes for a declared List, and a
			// superclass of an expected type passes too.
			if(_type.isAssignableFrom(c) || c.isAssignableFrom(_type)) return true;
		}
		return false;
	}

	private Response invokeMethodOnSkeleton(HttpServletRequest request, String methodName, Object[] parameters, Class[] parameterTypes) {
		Response response = null;
		try {
			// Null or empty parameters select the method by name alone, with no parameter types.
			if(parameters != null && parameters.length != 0) {
				// For example, [Integer, String] becomes [int, String], so that a method declared
				// (int, String) is found.
				parameterTypes = toPrimitiveTypes(parameterTypes);
				// getMethod throws NoSuchMethodException for an unknown name or signature, and
				// that exception ends in the generic catch below.
				Method method = this.skeleton.getClass().getMethod(methodName.trim(), parameterTypes);
				// Keeps the callable set equal to the methods the constructor scanned.
				if(!Response.class.isAssignableFrom(method.getReturnType())) throw new NoSuchMethodException(methodName);
				response = (Response)method.invoke(this.skeleton, parameters);
			} else {
				Method method = this.skeleton.getClass().getMethod(methodName.trim(), null);
				if(!Response.class.isAssignableFrom(method.getReturnType())) throw new NoSuchMethodException(methodName);
				response = (Response)method.invoke(this.skeleton, null);
			}
		} catch(InvocationTargetException ite) {
			// An LDException thrown by the skeleton method reaches the client unchanged, keeping
			// its error id and attributes.
			if(ite.getTargetException() instanceof LDException) response = new Response(null, (LDException)ite.getTargetException());
			else response = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.invokeMethodOnSkeleton is failed\n" + ite));
		} catch(IllegalAccessException iae) {
			response = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.invokeMethodOnSkeleton is failed\n" + iae));
		} catch(Exception ex) {
			response = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.invokeMethodOnSkeleton is failed\n" + ex));
		} finally {
			// Returning inside finally discards any throwable not caught above; a skeleton method
			// that returns null makes this null too.
			return response;
		}
	}

	public void processRequest(HttpServletRequest request, HttpServletResponse response) {
		Request req = null;		
		Response res = null;		
		try {
		   ObjectInputStream _obin = new ObjectInputStream(request.getInputStream());
		   // Only the classes that a call to the skeleton can carry are read.
		   _obin.setObjectInputFilter(info -> info.serialClass() == null ? ObjectInputFilter.Status.UNDECIDED
				   : isExpectedClass(info.serialClass()) ? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED);
		   // A stream whose top object is not a Request fails this cast, and like a rejected class
		   // it ends in the catch below.
		   req = (Request)_obin.readObject();
		   _obin.close();
		   res = invokeMethodOnSkeleton(request, req.getMethod(), req.getParameters(), req.getParameterTypes());
		} catch(Exception ex) {
			// Read, filter and cast failures all become a Response with a null result.
			res = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.processRequest is failed\n" + ex));
		} finally{
			try {
				// Runs in finally, so a Response is written whether the call succeeded or not.
				response.setContentType("application/x-java-serialized-object");
				ObjectOutputStream _obout = new ObjectOutputStream(response.getOutputStream());
				_obout.writeObject(res);
				_obout.flush();
				_obout.close();
			}catch(Exception ex) { 
				// If writing fails, the client gets no Response, and the error only goes to
				// standard output.
				System.out.println("SRMI Operation - SRMReflector.processRequest can not send the result.");
				ex.printStackTrace();
			}
		}		
	}

	/**
	 * Only the eight primitive wrappers and Void are mapped; other classes, including arrays such
	 * as Integer[], stay as they are.
	 */
	private Class[] toPrimitiveTypes(Class[] wrap) {
		Class[] returned = new Class[wrap.length];
		for(int i=0; i<wrap.length; i++) {
			String className = wrap[i].getName();
			if(className.equals("java.lang.Boolean")) returned[i] = java.lang.Boolean.TYPE;
			else if(className.equals("java.lang.Byte")) returned[i] = java.lang.Byte.TYPE;
			else if(className.equals("java.lang.Character")) returned[i] = java.lang.Character.TYPE;
			else if(className.equals("java.lang.Double")) returned[i] = java.lang.Double.TYPE;
			else if(className.equals("java.lang.Float")) returned[i] = java.lang.Float.TYPE;
			else if(className.equals("java.lang.Integer")) returned[i] = java.lang.Integer.TYPE;
			else if(className.equals("java.lang.Long")) returned[i] = java.lang.Long.TYPE;
			else if(className.equals("java.lang.Short")) returned[i] = java.lang.Short.TYPE;
			else if(className.equals("java.lang.Void")) returned[i] = java.lang.Void.TYPE;
			else returned[i] = wrap[i];
		}
		return returned;
	}

}
