/*
 * Decides TLS trust by combining two X509 trust managers: the platform's default one and a local
 * one built from a supplied KeyStore plus a single CA certificate. Server chains are tried against
 * the local manager first and fall back to the system store. Client chains go the other way round,
 * with the system store first. Both managers are created once in the constructor, which also
 * merges their accepted issuers into one fixed array. Setup failures surface as unchecked
 * exceptions, so an instance either holds both managers or is never built.
 */
package com.zalvira.blue.Utils;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HibyTrustManager implements X509TrustManager {
    private static final String TAG = "HibyTrustManager";
    /**
     * Built from the supplied KeyStore and CA certificate; see LocalStoreX509TrustManager for the
     * checks it adds.
     */
    private X509TrustManager localTrustManager;
    private X509TrustManager defaultTrustManager;
    private X509Certificate caCertificate;

    /**
     * Union of both managers' issuers, system ones first, filled once by the constructor;
     * duplicates between the two lists are kept.
     */
    private X509Certificate[] acceptedIssuers;

    public HibyTrustManager(KeyStore server, X509Certificate x509Certificate) {
        try {
            caCertificate = x509Certificate;
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);

            defaultTrustManager = findX509TrustManager(tmf);
            if (defaultTrustManager == null) {
                throw new IllegalStateException("Couldn't find X509TrustManager");
            }
            // Any GeneralSecurityException from either factory is caught below and rethrown as a
            // RuntimeException.
            localTrustManager = new LocalStoreX509TrustManager(server, x509Certificate);
            List<X509Certificate> CAs_list = new ArrayList<>();
            for( X509Certificate cert: defaultTrustManager.getAcceptedIssuers() ){
                CAs_list.add(cert);
            }

            for(X509Certificate cert: localTrustManager.getAcceptedIssuers() ){
                CAs_list.add(cert);
            }

            acceptedIssuers = CAs_list.toArray( new X509Certificate[CAs_list.size()]);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }



    /**
     * Tries the system store first; if it rejects the chain, the local manager's verdict decides,
     * and its exception is the one the caller sees.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException ce) {
            localTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // These argument checks throw IllegalArgumentException, not CertificateException, before
        // either manager is consulted.
        if(chain == null || chain.length == 0){
            throw new IllegalArgumentException("null or zero-length certificate chain");
        }
        if(authType == null || authType.length() == 0){
            throw new IllegalArgumentException("null or zero-length authentication type");
        }

        try {
            localTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException ce) {
            try{
                // fall back to the system trust store
                defaultTrustManager.checkServerTrusted(chain, authType);
            }catch (CertificateException ce2){
                // Reached only when both managers reject the chain; the new exception carries
                // neither original cause.
                throw new CertificateException("checkServerTrusted error!");
            }

        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;// should return trusted CAS
    }

    /**
     * Returns the first X509TrustManager the factory yields, or null if it yields none; both
     * constructors turn null into IllegalStateException.
     */
    static X509TrustManager findX509TrustManager(TrustManagerFactory tmf) {
        TrustManager tms[] = tmf.getTrustManagers();
        for (int i = 0; i < tms.length; i++) {
            TrustManager tm = tms[i];
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }
    /**
     * A server chain passes only if three checks succeed in order: the CA pin on the leaf, the
     * leaf's validity period, and the KeyStore-backed manager on the whole chain. Client checks
     * skip the first two and go straight to the KeyStore manager.
     */
    static class LocalStoreX509TrustManager implements X509TrustManager {
        private X509Certificate caCertificate;
        private X509TrustManager trustManager;
        LocalStoreX509TrustManager(KeyStore keyStore, X509Certificate x509Certificate) {
            Log.d(TAG, "HibyTrustManager: ");
            try {
                caCertificate = x509Certificate;
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // The KeyStore's certificates become this manager's trust anchors.
                tmf.init(keyStore);
                trustManager   = findX509TrustManager(tmf);
                if (trustManager == null) {
                    throw new IllegalStateException("Couldn't find X509TrustManager");
                }
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            trustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (chain == null || chain.length == 0) {
                throw new IllegalArgumentException("null or zero-length certificate chain");
            }
            if (authType == null || authType.length() == 0) {
                throw new IllegalArgumentException("null or zero-length authentication type");
            }

            // the leaf certificate must be the CA itself or signed by it
            if (!chain[0].equals(caCertificate)) {
                try {
                    // If caCertificate is null, getPublicKey throws here and the catch turns it
                    // into "Certificate not trusted".
                    chain[0].verify(caCertificate.getPublicKey());
                } catch (Exception e) {
                    throw new CertificateException("Certificate not trusted", e);
                }
            }


            try {
                // checkValidity compares against the current time; only the leaf is checked here,
                // and the rest of the chain is left to the KeyStore manager.
                chain[0].checkValidity();
            } catch (Exception e) {
                throw new CertificateException("Certificate not trusted. It has expired", e);
            }

            try {
                trustManager.checkServerTrusted(chain, authType);
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Only the KeyStore's issuers are listed; caCertificate appears only if the KeyStore
            // itself holds it.
            return trustManager.getAcceptedIssuers();
        }

    }

}
