/*
 * Declares three lookups: an e_2 by id, a Collection per scope, and a boolean per scope and f_2.
 */
package descriptor.members;

import Xl.e_2;

import java.util.Collection;

import wm.c_2;
import wm.f_2;

public interface ConversationRepository {
   e_2 loadRoom(wm.b_2 id);

   Collection listMembers(c_2 scope);

   boolean canAccess(c_2 scope, f_2 name);
}
