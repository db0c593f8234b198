/*
 * One transport entry as Gson reads it from the raw "transports" JSON: a name and its factory's
 * class name.
 */
package config;

public class TransportDescriptor {
    public String name;
    public FactorySpec factory;

    public String getName() {
        return name;
    }

    public FactorySpec getFactorySpec() {
        return factory;
    }

    public static class FactorySpec {
        public String className;

        public String getClassName() {
            return className;
        }
    }
}
