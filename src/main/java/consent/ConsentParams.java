package consent;

/**
 * What a consent request is made with: the config and whether the user is under the age of consent.
 */
public class ConsentParams {
  private final ConsentConfig config;
  private final boolean underAge;

  private ConsentParams(Builder builder) {
    this.config = builder.config;
    this.underAge = builder.underAge;
  }

  public ConsentConfig getConfig() {
    return this.config;
  }

  public static class Builder {
    private ConsentConfig config;
    private boolean underAge;

    public Builder setConfig(ConsentConfig config) {
      this.config = config;
      return this;
    }

    public Builder setUnderAge(boolean underAge) {
      this.underAge = underAge;
      return this;
    }

    public ConsentParams build() {
      return new ConsentParams(this);
    }
  }
}
