package params;

/** How a {@link ParamField} value is written into a request. */
public enum DataType {
    STRING, INT, LONG, DATE
}
