package unified.vpn.sdk;

/**
 * Source of credentials for the VPN service, implemented by the app
 */
public interface CredentialsSource {
}
