package common.text;

public class TextBuilders {

    /**
     * A builder that starts with the text, for log lines put together piece by piece.
     */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
