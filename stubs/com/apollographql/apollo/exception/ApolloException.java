// Stand-in for Apollo, as bundled with AWS AppSync (com.apollographql.apollo.exception.ApolloException).
package com.apollographql.apollo.exception;

/** The stand-in client always answers, so nothing throws this. */
public class ApolloException extends Exception {
}
