package hcm.lib.misc.regexp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Character range of a match: start is inclusive and end exclusive, as Matcher reports them. The
 * constructor does not check that start is at most end.
 */
public class Position implements Serializable {
	
	private int end = 0;
	private int start = 0;
	
	public Position(int start, int end) {
		this.start = start;
		this.end = end;    	
	}
	
	public Position() {
	}

	/**
	 * @return Returns the end.
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * @return Returns the start.
	 */
	public int getStart() {
		return start;
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/**
	 * @param end The end to set.
	 */
	public void setEnd(int end) {
		this.end = end;
	}

	/**
	 * @param start The start to set.
	 */
	public void setStart(int start) {
		this.start = start;
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}
}
