// Stand-in for the Firebase client's ValueEventListener: told of a database's data or of a failed read.
package com.firebase.client;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(FirebaseError firebaseError);
}
