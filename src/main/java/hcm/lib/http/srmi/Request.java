/*
 * A serializable call description that SRMIReflector reads from an HTTP request body. It holds the
 * method name, the argument values and the declared parameter types, and the reflector uses the
 * name and types to look up a public skeleton method. Both arrays are stored and returned as
 * given. Serialization uses only the default field handling.
 */
package hcm.lib.http.srmi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * This class implements Request Type of SRMI
 */



public class Request implements Serializable {
	//Attributes
	private String method = null;
	/**
	 * Must line up position by position with parameterTypes, because both go to getMethod and
	 * invoke together.
	 */
	private Object[] parameters = null;
	/**
	 * Wrapper classes are turned into primitives before lookup, so an Integer entry matches a
	 * method declaring int, not Integer.
	 */
	private Class[] parameterTypes = null;
	
	public Request(String method, Object[] parameters, Class[] parameterTypes) {
		this.method = method;
		this.parameters = parameters;
		this.parameterTypes = parameterTypes;
	}


	/**
	 * Leaves all fields null, and a null parameter array is dispatched as a call with no
	 * arguments.
	 */
	public Request() {
	}

	public String getMethod() {
		return this.method;
	}
	
	public Class[] getParameterTypes() {
		return this.parameterTypes;
	}
	
	public Object[] getParameters() {
		return this.parameters;
	}
	
        private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException {
                stream.defaultReadObject();
        }	
	
	public void setMethod(String method) {
		this.method = method;
	}
	
	public void setParameterTypes(Class[] parameterTypes) {
		this.parameterTypes = parameterTypes;
	}
	
	public void setParameters(Object[] parameters) {
		this.parameters = parameters;
	}
	
        private void writeObject(ObjectOutputStream stream) throws IOException {
                stream.defaultWriteObject();
        }
	

}
