/*
 * Single-method callback contract: implementers run one action in runAction.
 */
package app.action;

public interface RunnableAction {

    void runAction();

}
