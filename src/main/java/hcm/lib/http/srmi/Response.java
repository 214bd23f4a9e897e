/*
 * The serializable outcome of a skeleton call, sent back by SRMIReflector. It holds either a
 * result or an LDException. The exception takes precedence, and getResult rethrows it instead of
 * returning the result.
 */
package hcm.lib.http.srmi;

import hcm.lib.exception.LDException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * This class implements Response Type of SRMI
 */

public class Response implements Serializable {
	//Attributes
	private Object result = null;
	/**
	 * Non-null marks a failed call; the reflector's error responses set this and leave result
	 * null.
	 */
	private LDException exception = null;
	
	public Response(Object result, LDException exception) {
		this.result = result;
		this.exception = exception;
	}

	public Response() {
	}
	
	public LDException getException() {
		return this.exception;
	}
	
	/**
	 * With exception set, the stored result is never returned, even when one is present; with both
	 * null, null is returned.
	 */
	public Object getResult() throws LDException{
		if(this.exception != null) {
			throw this.exception;
		} else {
			return this.result;
		}
	}
	
        private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException {
                stream.defaultReadObject();
        }	
	
	public void setException(LDException newException) {
		this.exception = newException;
	}
	
	public void setResult(Object result) {
		this.result = result;
	}
	
        private void writeObject(ObjectOutputStream stream) throws IOException {
                stream.defaultWriteObject();
        }
	

}
