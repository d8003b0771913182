package ad.model;

import java.util.Map;

/**
 * Supplies the pass-through params that an ad request carries to the given platform.
 */
public interface AdConfig {
    Map<String, String> buildParams(AdPlatform adPlatform);
}
