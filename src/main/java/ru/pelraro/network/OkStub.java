/*
 * Status-code entry for the message generator that pairs the meta name of CommandStatus.OK with
 * the code digit 2.
 */
package ru.pelraro.network;

import ru.pelraro.mailbox.cmd.CommandStatus;

class OkStub extends CommandStatusMessageGenerator.ExpandedStatusCode {

    @Override
    protected String getMetaName() {
        return new CommandStatusMessageGenerator.ClassEquals.ClassAndMeta(CommandStatus.OK.class).getMetaName();
    }


    @Override
    protected int getCodeDigit() {
        return 2;
    }
}
