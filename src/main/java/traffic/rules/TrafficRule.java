/*
 * An immutable description of one traffic rule: its type, extra settings by name, and its domains.
 */
package traffic.rules;

import java.util.List;
import java.util.Map;

public class TrafficRule {
    public final String type;
    public final Map<String, Object> extras;
    public final List<String> domains;

    public TrafficRule(String type, Map<String, Object> extras, List<String> domains) {
        this.type = type;
        this.extras = extras;
        this.domains = domains;
    }
}
