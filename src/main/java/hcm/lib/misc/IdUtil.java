package hcm.lib.misc;

    /**
     * IdUtil: IdUtil should be used to generate a new ID
     *     it can be tailored by any implement modules
     */
    public class IdUtil {

        /**
         * getDefault generates the default ID
         * @return id string
         */
        public static String getDefault() {
            String _timestamp = TimeStampUtil.getSerializedLongTSForm(TimeStampUtil.getCurrentLongTSForm());
            StringBuffer _randomLetters = new StringBuffer();
            for(int i=0; i<17; i++) {
                _randomLetters.append( (char)((Math.random() * 26 + 1) + 64));
            }
            StringBuffer _id = new StringBuffer();
            for(int i=0, j=0; i<34 && j<17; i=i+2, j++) {
                _id.insert(i, _randomLetters.charAt(j));
                _id.insert(i+1, _timestamp.charAt(j));
            }
            return _id.toString();
        }

        /**
         * getID Returns base id string + specific prefix
         * @param prefix
         * @return id string
         */
        public static String getID(String prefix) {
            String _default = getDefault();
            return prefix + _default.substring(prefix.length());
        }
    }
