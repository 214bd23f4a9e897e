/*
 * Serializable holder that pairs the text of one regex match with its Position span.
 * RegExpUtil.findAllMatchedStringIndexInfoList builds these with the full match and its start and
 * end.
 */
package hcm.lib.misc.regexp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MatchStringIndexInfo implements Serializable {
	
	private String matchedString = null;
	private Position position = null;
	
	public MatchStringIndexInfo(String matchedString, Position position) {
		this.matchedString = matchedString;
		this.position = position;
	}
	
	public MatchStringIndexInfo() {
	}

	/**
	 * @return Returns the matchedString.
	 */
	public String getMatchedString() {
		return matchedString;
	}

	/**
	 * @return Returns the position.
	 */
	public Position getPosition() {
		return position;
	}

	/**
	 * Only delegates to default serialization, so both fields are written and read back as they
	 * are. The referenced Position is serialized along with this object.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/**
	 * @param matchedString The matchedString to set.
	 */
	public void setMatchedString(String matchedString) {
		this.matchedString = matchedString;
	}

	/**
	 * @param position The position to set.
	 */
	public void setPoint(Position position) {
		this.position = position;
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}
}
