// Stand-in for the SMTP servers the service sends mail through (the spring.mail account, the
// Tencent mail account, the accounts of the mail templates' auth rows): GreenMail on
// 127.0.0.1:3025, any account may log in; each mail it receives is printed (from, envelope
// recipients, subject, body, attachment names).
package stubs.server;

import com.icegreen.greenmail.Managers;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.smtp.SmtpManager;
import com.icegreen.greenmail.smtp.SmtpState;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

class MailServer {

    static final int PORT = Integer.getInteger("smtp.port", 3025);

    static void register() {
        GreenMail greenMail = new GreenMail(new ServerSetup(PORT, StandInServer.HOST, ServerSetup.PROTOCOL_SMTP)) {
            {
                // the SMTP manager prints each mail as it is delivered
                managers = new Managers() {
                    private final SmtpManager smtp = new SmtpManager(getImapHostManager(), getUserManager()) {
                        @Override
                        public synchronized void send(SmtpState state) {
                            print(state);
                            super.send(state);
                        }
                    };

                    @Override
                    public SmtpManager getSmtpManager() {
                        return smtp;
                    }
                };
            }
        };
        // Any account and password are accepted, unlike the SMTP servers of real mail accounts,
        // which reject a login with wrong credentials.
        greenMail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        greenMail.start();
    }

    private static void print(SmtpState state) {
        try {
            MimeMessage message = state.getMessage().getMessage();
            StringBuilder body = new StringBuilder();
            List<String> attachments = new ArrayList<>();
            walk(message, body, attachments);
            StandInServer.print("mail from=" + Arrays.toString(message.getFrom()) + " to=" + state.getMessage().getToAddresses()
                    + " subject=" + message.getSubject() + " body=" + body + " attachments=" + attachments);
        } catch (Exception e) {
            StandInServer.print("mail unreadable: " + e);
        }
    }

    private static void walk(Part part, StringBuilder body, List<String> attachments) throws Exception {
        if (part.getFileName() != null) {
            attachments.add(part.getFileName());
        } else if (part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                walk(multipart.getBodyPart(i), body, attachments);
            }
        } else if (part.isMimeType("text/*")) {
            body.append(part.getContent());
        }
    }
}
