// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.service;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MqSendService {

    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * Puts the payload on the named queue, declaring the queue first.
     */
    public void send(String queue, Object payload) {
        amqpAdmin.declareQueue(new Queue(queue));
        rabbitTemplate.convertAndSend(queue, payload);
    }
}
