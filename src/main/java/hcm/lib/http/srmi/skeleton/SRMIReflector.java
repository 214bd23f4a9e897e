package hcm.lib.http.srmi.skeleton;

import hcm.lib.exception.LDException;
import hcm.lib.http.srmi.Request;
import hcm.lib.http.srmi.Response;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class implements all basic functions of SRMI Reflector
 */

public class SRMIReflector {
	private SRMISkeletonInterface skeleton = null;
	
	public SRMIReflector(SRMISkeletonInterface skeleton) {
		this.skeleton = skeleton;
	}

	private Response invokeMethodOnSkeleton(HttpServletRequest request, String methodName, Object[] parameters, Class[] parameterTypes) {
		Response response = null;
		try {
			if(parameters != null && parameters.length != 0) {
				parameterTypes = toPrimitiveTypes(parameterTypes);
				Method method = this.skeleton.getClass().getMethod(methodName.trim(), parameterTypes);
				response = (Response)method.invoke(this.skeleton, parameters);
			} else {
				Method method = this.skeleton.getClass().getMethod(methodName.trim(), null);
				response = (Response)method.invoke(this.skeleton, null);
			}
		} catch(InvocationTargetException ite) {
			response = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.invokeMethodOnSkeleton is failed\n" + ite));
		} catch(IllegalAccessException iae) {
			response = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.invokeMethodOnSkeleton is failed\n" + iae));
		} catch(Exception ex) {
			response = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.invokeMethodOnSkeleton is failed\n" + ex));
		} finally {
			return response;
		}
	}

	public void processRequest(HttpServletRequest request, HttpServletResponse response) {
		Request req = null;		
		Response res = null;		
		try {
		   ObjectInputStream _obin = new ObjectInputStream(request.getInputStream());
		   req = (Request)_obin.readObject();
		   _obin.close();
		   res = invokeMethodOnSkeleton(request, req.getMethod(), req.getParameters(), req.getParameterTypes());
		} catch(Exception ex) {
			res = new Response(null, new LDException("SRMI", "SRMI Operation - SRMIReflector.processRequest is failed\n" + ex));
		} finally{
			try {
				response.setContentType("application/x-java-serialized-object");
				ObjectOutputStream _obout = new ObjectOutputStream(response.getOutputStream());
				_obout.writeObject(res);
				_obout.flush();
				_obout.close();
			}catch(Exception ex) { 
				System.out.println("SRMI Operation - SRMReflector.processRequest can not send the result.");
				ex.printStackTrace();
			}
		}		
	}

	private Class[] toPrimitiveTypes(Class[] wrap) {
		Class[] returned = new Class[wrap.length];
		for(int i=0; i<wrap.length; i++) {
			Class _x = null;
			String className = wrap[i].getName();
			if(className.indexOf("Boolean") != -1) _x = java.lang.Boolean.TYPE;
			else if(className.indexOf("Byte") != -1) _x = java.lang.Byte.TYPE;
			else if(className.indexOf("Character") != -1) _x = java.lang.Character.TYPE;
			else if(className.indexOf("Double") != -1) _x = java.lang.Double.TYPE;
			else if(className.indexOf("Float") != -1) _x = java.lang.Float.TYPE;
			else if(className.indexOf("Integer") != -1) _x = java.lang.Integer.TYPE;
			else if(className.indexOf("Long") != -1) _x = java.lang.Long.TYPE;
			else if(className.indexOf("Short") != -1) _x = java.lang.Short.TYPE;
			else if(className.indexOf("Void") != -1) _x = java.lang.Void.TYPE;
			else _x = wrap[i];
			returned[i] = _x;
		}
		return returned;
	}

}
