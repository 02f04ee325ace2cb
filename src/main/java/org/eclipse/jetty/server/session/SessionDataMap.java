package org.eclipse.jetty.server.session;

/**
 * Contract between a session context and the storage behind it; one id maps to at most one
 * SessionData, and every operation may throw to signal a backing-store failure.
 */
public interface SessionDataMap
{ 
    /**
     * Initialize this data map for the given context.
     * 
     * @param context org.eclipse.jetty.server.session.SessionContext
     * @throws Exception if initialization fail
     */
    void initialize(SessionContext context) throws Exception;

    /**
     * Load the info for the session with the given id
     * 
     * @param id Id identifier of the session to load  
     * @return SessionData corresponding to the id
     * @throws Exception if loading fail
     */
    SessionData load (String id) throws Exception;
    
    /**
     * Store the session to the backing map.
     * 
     * @param id Id identifier of the session to store
     * @param data Data to save
     * @throws Exception if storing fail
     */
    void store (String id, SessionData data) throws Exception;
    
     /**
     * Delete info of the session with the given id.
     * 
     * @param id Id identifier of the session to delete
     * @throws Exception if deleting fail
     */
    boolean delete (String id) throws Exception;
}
