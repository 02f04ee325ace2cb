package org.eclipse.jetty.server.session;

import java.util.Set;

import org.eclipse.jetty.util.component.LifeCycle;

/**
 * Adds lifecycle, expiry scanning and existence checks to the plain map, so a store can be
 * started, stopped and asked which candidates have timed out.
 */
public interface SessionDataStore extends SessionDataMap, LifeCycle
{
    /**
     * Builds a SessionData for this store without persisting it; a separate store call is needed
     * before load can see it. All times are in milliseconds.
     */
    SessionData newSessionData(String id, long created, long accessed, long lastAccessed, long maxInactiveMs);
    
    /**
     * Get the ids of those given candidate sessions that have expired.
     * @param candidates ids of the sessions to check
     * @return ids of the expired sessions
     */
    Set<String> getExpired(Set<String> candidates);
    
    /**
     * Test if the store will passivate sessions when stopped.
     * @return true if the store passivates sessions
     */
    boolean isPassivating();
    
    /**
     * Test to see if the session exists in the store.
     *
     * @param id Id identifier of the session to look for
     * @return True if the store has the session
     * @throws Exception if exists fail
     */
    public boolean exists (String id) throws Exception;
}
