// Part of a stand-in for the server (see README.md), not the real server internals.
package net.minecraft.server.v1_9_R1;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A chat text, as a packet carries it. */
public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        /** Reads the JSON form {"text": "..."}; JSON is read as the YAML that it also is. */
        public static IChatBaseComponent a(String json) {
            Object text = ((Map<?, ?>) new Yaml().load(json)).get("text");
            return () -> text == null ? "" : text.toString();
        }
    }
}
